/*
 * Registers three activity screens under paths in the "act" group by filling the caller's atlas
 * map, so that a path string resolves to its activity class and route metadata.
 */
package com.alibaba.android.arouter.routes;

import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.login.LoginActivity;
import cn.com.calvera.jayfai.module.login.SplashActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$act implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path given to RouteMeta.build, and putting a path that is already
    // present replaces the earlier entry.
    atlas.put("/act/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/act/home", "act", null, -1, -2147483648));
    atlas.put("/act/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/act/login", "act", null, -1, -2147483648));
    atlas.put("/act/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/act/splash", "act", null, -1, -2147483648));
  }
}
