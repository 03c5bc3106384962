package cn.com.calvera.android.kindframe.java.mvp.presenter

import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter

/**
 * 界面使用的presenter即JavaPresenter
 */
typealias RestfulPresenter = JavaPresenter
