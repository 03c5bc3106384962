/*
 * Lets the user choose which apps appear under "我的应用". The grid shows that section above the full
 * "全部应用" section. loadMenuData builds both sections off the main thread from MenuManager's menus
 * and the rows stored for the logged-in user, and the main thread then copies them into menuList,
 * which backs the adapter. The right toolbar button turns on edit mode, where taps add or remove
 * apps in memory on Schedulers.single() and reloadThisPageData redraws the grid. Pressing the
 * button again runs saveMenu, which replaces the user's stored rows and posts a ChangeMenu event.
 * Outside edit mode, a tap opens the activity that MenuRouter maps to the app's busikey.
 */
package cn.com.calvera.jayfai.module.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cn.com.calvera.android.kindframe.file.BrowserMenus
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.database.manager.UserMenuManager
import cn.com.calvera.jayfai.database.table.UserMenu
import cn.com.calvera.jayfai.global.Contants
import cn.com.calvera.jayfai.global.KindApplication
import cn.com.calvera.jayfai.global.MenuManager
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.common.model.MessageEvent
import cn.com.calvera.jayfai.module.home.adapter.HomeSectionMenuAdapter
import cn.com.calvera.jayfai.module.home.model.MenuSection
import cn.com.calvera.jayfai.module.menu.route.MenuRouter
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class EditMenuActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {
    @BindView(R.id.rclv_all_menu)
    @JvmField
    var mRclvAllMenu: RecyclerView? = null
    /**
     * True while the grid is in edit mode. Only RightMenuClickListener flips it, and it is copied
     * to the adapter each time.
     */
    private var isEdit = false
    /**
     * Set by any edit tap and cleared only when saveMenu completes. Together with isEdit it
     * decides whether leaving the screen asks to save.
     */
    private var isChanged = false
    private var mHomeMenuAdapter: HomeSectionMenuAdapter? = null
    /**
     * Holds the "全部应用" header followed by every visible app. loadMenuData replaces the list object
     * on each load.
     */
    private var allMenuList: MutableList<MenuSection> = mutableListOf()

    /**
     * Index 0 is always the "我的应用" header, and the apps the user chose follow it. This list and
     * allMenuList change only on Schedulers.single(), so the tasks that change them never overlap.
     */
    private val personalMenu = mutableListOf<MenuSection>()
    /**
     * Backs the adapter and is rebuilt only on the main thread: personalMenu first, then
     * allMenuList. A chosen app therefore appears twice, once in each section, as the same
     * MenuSection object.
     */
    private val menuList = mutableListOf<MenuSection>()

    override fun initInject() {
        AppComponentImpl.newBuilder()
            .javaModule(JavaModule(this))
            .build()
            .inject(this)
    }

    override fun initViews() {
        mHomeMenuAdapter = HomeSectionMenuAdapter(menuList)
        mRclvAllMenu?.layoutManager = GridLayoutManager(context, 4)
        mRclvAllMenu?.adapter = mHomeMenuAdapter
        mRclvAllMenu?.isNestedScrollingEnabled = false
        // Starts in browse mode: item taps open the app, while the action icon's child click
        // always edits.
        mHomeMenuAdapter?.setOnItemChildClickListener(OnChildClickListener())
        mHomeMenuAdapter?.setOnItemClickListener(OnItemClickLister())
        // 设置标题栏信息
        toolBar
            .setOnBackClickListener { pressBackAction() }
            .setTitle("全部应用")
            .setRightText("编辑")
            .setOnRightClickListener(RightMenuClickListener())
        // Called last so the adapter already exists when the loaded sections are copied into
        // menuList.
        this.loadMenuData()
    }

    /**
     * Rebuilds both sections from storage. It also runs when a ChangeMenu event reaches
     * onMoonEvent, which discards any in-memory edits.
     */
    private fun loadMenuData() {
        Observable.create(ObservableOnSubscribe<List<MenuSection>> { emitter ->
            val allMenus = ArrayList<MenuSection>()
            allMenuList.clear()
            // User menus come before defaults, so distinctBy keeps the user's entry when both
            // share a busikey, and the MORE entry is dropped. Example: user [A, B] plus defaults
            // [B, C, MORE] give header, A, B, C.
            allMenuList = mutableListOf(MenuSection(true, "全部应用"))
            (MenuManager.getMenusForUser() + MenuManager.getDefaultMenus()).distinctBy { it.busikey }.filter { it.busikey != Contants.Busikey.MORE }.mapTo(allMenuList) { MenuSection(it) }
            // Drops apps whose isShow is false and skips headers. The !! throws if an app has no
            // data or a null isShow.
            var iter = allMenuList.iterator()
            while (iter.hasNext()) {
                val menuSection = iter.next()
                if (!menuSection.isHeader) {
                    if (!menuSection.t?.isShow!!) {
                        iter.remove()
                    }
                }
            }
            // Follows the stored order for the user: each stored busikey pulls in the matching
            // section from allMenuList. A stored app that is hidden or no longer listed is left
            // out silently.
            personalMenu.clear()
            personalMenu.add(MenuSection(true, "我的应用"))
            val menuByUser = UserMenuManager.loadMenusByUser(BaseJavaApplication.getInstance(), (BaseJavaApplication.getInstance() as KindApplication).loginUser.opNo)
            menuByUser.forEach {
                for (menuSection in allMenuList) {
                    if (menuSection.isHeader) {
                        continue
                    }
                    if (menuSection.t?.busikey == it.busikey) {
                        // The flag is set on the object shared by both lists, so the app shows as
                        // chosen in both sections.
                        menuSection.t?.isHaven = true
                        personalMenu.add(menuSection)
                    }
                }
            }
            allMenus.addAll(personalMenu)
            allMenus.addAll(allMenuList)
            // Emits a single onNext. The main-thread subscriber then replaces menuList's contents
            // and notifies the adapter.
            emitter.onNext(allMenus)
        }).subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { allMenus ->
                this@EditMenuActivity.menuList.clear()
                this@EditMenuActivity.menuList.addAll(allMenus)
                this@EditMenuActivity.mHomeMenuAdapter?.notifyDataSetChanged()
                //更新Todo数据
                loadTodoCount()
            }
    }

    override fun onBackPressed() {
        pressBackAction()
    }

    private inner class RightMenuClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Entering edit mode swaps item taps to the edit listener. Leaving it saves even when
            // nothing changed, and browse taps return only after saveMenu finishes.
            isEdit = !isEdit
            mHomeMenuAdapter?.isEdit = isEdit
            toolBar.setRightText(if (isEdit) "完成" else "编辑")
            mHomeMenuAdapter?.notifyDataSetChanged()
            if (isEdit) {
                mHomeMenuAdapter?.setOnItemClickListener(OnItemClickListerEdit())
            } else {
                saveMenu()
            }
        }
    }

    /**
     * Asks before leaving only when edit mode holds unsaved changes. On 保存, saveMenu only
     * schedules the write, and finish runs right after it.
     */
    private fun pressBackAction() {
        if (isEdit && isChanged) {
            MaterialDialog.Builder(context)
                .content("是否保存已编辑的内容").positiveText("保存")
                .onPositive { dialog, which ->
                    saveMenu()
                    finish()
                }.negativeText(R.string.kind_frame_string_cancle)
                .onNegative { dialog, which -> finish() }
                .autoDismiss(true).show()
        } else {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(messageEvent: MessageEvent) {
        Log.d(this.simpleName, "HomeActivity:onMoonEvent: $messageEvent")
        // HandleCompleted leads to loadTodoCount, whose body is empty. ChangeMenu reloads both
        // sections from storage.
        when (messageEvent.code) {
            MessageEvent.Code.HandleCompleted -> refreshTodoCount()
            MessageEvent.Code.ChangeMenu -> loadMenuData()
            else -> {
            }
        }
    }

    /**
     * Reaches every EventBus subscriber for MessageEvent, including this class's onMoonEvent.
     */
    private fun refreshIndexMenu() {
        // 通知菜单变更
        EventBus.getDefault().post(MessageEvent(MessageEvent.Code.ChangeMenu, "菜单变更"))
    }

    private fun refreshTodoCount() {
        loadTodoCount()
    }

    private fun loadTodoCount() {
    }


    /**
     * Marks the screen as changed first, even if the add or remove is refused later. isHaven picks
     * the action: true removes the app from 我的应用, false adds it. The !! throws when the section
     * has no data.
     */
    private fun editMenu(adapter: BaseQuickAdapter<*, *>, position: Int) {
        isChanged = true
        val section = adapter.getItem(position) as MenuSection?
        if (section != null) {
            val isHaven = section.t?.isHaven!!
            if (isHaven) {
                removeMyMenuV2(section)
            } else {
                addToMyMenuV2(section)
            }
        }
    }

    /**
     * Works on storage directly, not on the in-memory lists. It refuses when the user has exactly
     * one stored app; otherwise it deletes that busikey's row on the io scheduler and posts
     * ChangeMenu.
     */
    private fun removeMyMenu(menu: MenuSection, position: Int) {
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val size = UserMenuManager.loadMenusByUser(BaseJavaApplication.getInstance(), (BaseJavaApplication.getInstance() as KindApplication).loginUser.opNo).size
            if (size == 1) {
                emitter.onNext(false)
            } else {
                UserMenuManager.deleteMenu(BaseJavaApplication.getInstance(), (BaseJavaApplication.getInstance() as KindApplication).loginUser.opNo, menu.t?.busikey)
                emitter.onNext(true)
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aBoolean ->
                if (aBoolean) {
                    refreshIndexMenu()
                } else {
                    ToastUtils.showLong("至少保留一个我的应用")
                }
            }
    }

    /**
     * Checks the stored row count against MAX_MENU_COUNT, then writes the app straight to storage
     * on the io scheduler and posts ChangeMenu.
     */
    private fun addToMyMenu(menu: MenuSection) {
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val size = UserMenuManager.loadMenusByUser(BaseJavaApplication.getInstance(), (BaseJavaApplication.getInstance() as KindApplication).loginUser.opNo).size
            if (size >= MAX_MENU_COUNT) {
                emitter.onNext(false)
            } else {
                UserMenuManager.ensureMenu(BaseJavaApplication.getInstance(), (BaseJavaApplication.getInstance() as KindApplication).loginUser.opNo, menu.t?.busikey)
                emitter.onNext(true)
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aBoolean ->
                if (aBoolean) {
                    refreshIndexMenu()
                } else {
                    ToastUtils.showLong("首页最多添加" + MAX_MENU_COUNT + "个应用")
                }
            }
    }

    /**
     * Finds an app in allMenuList by busikey, skipping headers. When nothing matches, it returns
     * 0, the index of the "全部应用" header.
     */
    private fun getSectionPositionInAllList(section: MenuSection): Int {
        val size = allMenuList.size
        for (i in 0 until size) {
            if (allMenuList[i].isHeader) {
                continue
            }
            if (allMenuList[i].t?.busikey == section.t?.busikey) {
                return i
            }
        }
        return 0
    }

    private fun removeMyMenuV2(menuSection: MenuSection) {
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            if (personalMenu.size == 2) {
                emitter.onNext(false)
            } else {
                personalMenu.remove(menuSection) // 从我的应用移除
                val positionInAllList = getSectionPositionInAllList(menuSection) // 获得在所有菜单列表中的位置
                // The entry is found by busikey, and since both lists share their objects,
                // clearing the flag here updates the app wherever it is shown.
                allMenuList[positionInAllList].t?.isHaven = false // 更新所有菜单列表中的数据为未选择
                emitter.onNext(true)
            }
        }).subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aBoolean ->
                if (aBoolean) {
                    reloadThisPageData()
                } else {
                    ToastUtils.showLong("至少保留一个应用")
                }
            }
    }

    /**
     * Headers and null items are ignored. An empty busikey gives the "陆续开放中" toast. Otherwise the
     * activity from MenuRouter starts with the busikey and count extras, and the !! on count
     * throws when it is null.
     */
    private fun toNextPage(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val section = adapter.getItem(position) as MenuSection?
        if (section != null && !(section.isHeader)) {
            if (StringUtils.isEmpty(section.t?.busikey)) {
                ToastUtils.showLong("陆续开放中")
            } else {
                val clazz = MenuRouter.getActivityClass(section.t?.busikey)
                if (clazz != null) {
                    val intent = Intent(context, clazz)
                    val bundle = Bundle()
                    bundle.putString("busikey", section.t?.busikey)
                    bundle.putInt("count", section.t?.count!!)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    ToastUtils.showLong("未找到列表页")
                }
            }
        }
    }

    private fun addToMyMenuV2(menuSection: MenuSection) {
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            val size = personalMenu.size - 1
            if (size >= MAX_MENU_COUNT) {
                emitter.onNext(false)
            } else {
                // Adding an app already present changes nothing but still reports success, so the
                // page only redraws.
                if (!personalMenu.contains(menuSection)) {
                    personalMenu.add(menuSection) // 添加到我的应用
                    val positionInAllList = getSectionPositionInAllList(menuSection) // 所有菜单同步更新新数据
                    allMenuList[positionInAllList].t?.isHaven = true
                }
                emitter.onNext(true)
            }
        }).subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aBoolean ->
                if (aBoolean) {
                    reloadThisPageData()
                } else {
                    ToastUtils.showLong("首页最多添加" + MAX_MENU_COUNT + "个应用")
                }
            }
    }

    /**
     * Runs on the main thread after each in-memory edit. It copies the current sections into
     * menuList without touching storage.
     */
    private fun reloadThisPageData() {
        this.menuList.clear()
        this.menuList.addAll(personalMenu)
        this.menuList.addAll(allMenuList)
        this.mHomeMenuAdapter?.notifyDataSetChanged()
    }

    private fun saveMenu() {
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            UserMenuManager.deleteMenusByUser(BaseJavaApplication.getInstance(), (BaseJavaApplication.getInstance() as KindApplication).loginUser.opNo)
            val menus= mutableListOf<UserMenu>()
            personalMenu.forEach {
                if (it.isHeader) {
                    return@forEach
                }
                val menu = UserMenu()
                menu.userId= (BaseJavaApplication.getInstance() as KindApplication).loginUser.opNo
                menu.busikey= it.t?.busikey
                menus.add(menu)
            }
            UserMenuManager.ensureMenus(BaseJavaApplication.getInstance(), menus)
            emitter.onNext(true)
        }).subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ToastUtils.showLong("编辑成功")
                // Clearing isChanged and restoring browse taps happen only after the write
                // finishes. The ChangeMenu event that follows makes subscribers reload from the
                // saved rows.
                isChanged = false
                mHomeMenuAdapter?.setOnItemClickListener(OnItemClickLister())
                refreshIndexMenu()
            }
    }

    override fun getAction(): String = ""

    override fun restfulSuccess(data: String, position: Int) {
        todoCountHandle(data)
    }

    private fun todoCountHandle(data: String) {
    }

    override fun initData() {}

    inner class OnItemClickLister : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            toNextPage(adapter, position)
        }
    }

    inner class OnItemClickListerEdit : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val section = adapter.getItem(position) as MenuSection?
            if (section != null && !(section.isHeader) && !BrowserMenus.isEmpty(section.t?.busikey)) {
                editMenu(adapter, position)
            }
        }
    }

    inner class OnChildClickListener : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // This listener is set once and never replaced, so tapping a cell's action icon edits
            // in either mode.
            if (view.id == R.id.imgv_menu_action) {
                editMenu(adapter, position)
            }
        }
    }

    override fun attachLayoutRes(): Int = R.layout.activity_edit_menu

    override fun isRegistEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Caps the number of apps in 我的应用, not counting the header. Both add paths check it.
         */
        private const val MAX_MENU_COUNT = 100
    }
}
