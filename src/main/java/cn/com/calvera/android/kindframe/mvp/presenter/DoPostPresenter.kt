package cn.com.calvera.android.kindframe.mvp.presenter

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter

/**
 * 提交请求的presenter即JavaPresenter
 */
typealias DoPostPresenter = JavaPresenter
