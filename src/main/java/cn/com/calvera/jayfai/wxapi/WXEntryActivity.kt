/*
 * Receives WeChat SDK responses through Umeng's WXCallbackActivity, which handles each one first;
 * only then are mini-program launch results read here. It also keeps a lazily built id-to-view map
 * for cached findViewById lookups.
 */
package cn.com.calvera.jayfai.wxapi

import android.view.View

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {

    override fun onResp(resp: BaseResp) {
        // 分享结果交给友盟回调；小程序启动的结果在此读取
        super.onResp(resp)
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The type check above makes this cast valid.
            val extraData = (resp as WXLaunchMiniProgram.Resp).extMsg
        }
    }

    /**
     * 视图缓存工具
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 根据id从缓存中获取控件
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A stored null counts as a miss, so missing ids are searched again.
        if (view != null) {
            return view
        } else {
            view = findViewById<View>(id)
            viewCache!![id] = view
            return view
        }
    }

    /**
     * 清理缓存
     */
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
