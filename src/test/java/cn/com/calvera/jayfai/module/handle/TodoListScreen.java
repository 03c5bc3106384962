package cn.com.calvera.jayfai.module.handle;

import androidx.fragment.app.Fragment;

import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.di.module.JavaModule;
import cn.com.calvera.android.kindframe.java.di.module.JavaModuleProvideModelFactory;
import cn.com.calvera.android.kindframe.java.di.module.JavaModuleProvidePresenterFactory;
import cn.com.calvera.jayfai.module.common.CommonListActivity;
import cn.com.calvera.jayfai.module.common.CommonListPageFragment;
import cn.com.calvera.jayfai.module.common.model.BaseListModel;
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A to-do list of workflow items (tab 0, rows read as BaseListModel), as CommonListActivity opens its
 * list tabs: the kind of list whose confirm CommonListPageFragment holds. No list of the app has such
 * rows, so this one hosts it.
 */
public class TodoListScreen extends CommonListActivity {

    @Override
    protected String getGetMainTitle() {
        return "待办";
    }

    @Override
    protected ArrayList<Fragment> getGetTabFragment() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(CommonListPageFragment.newInstance(Todo.class, mBusikey, 0));
        return list;
    }

    @Override
    protected String[] getGetTabTitle() {
        return new String[]{"待办"};
    }

    /** The user's running items; a row opens the repair's detail. */
    public static class Todo extends CommonListPageFragment<String, Rows, BaseListModel> {

        @Override
        protected void initInject() {
            JavaModule module = new JavaModule(this);
            BaseFragmentMembersInjector.injectPresenter(this, JavaModuleProvidePresenterFactory.proxyProvidePresenter(module, JavaModuleProvideModelFactory.proxyProvideModel(module)));
        }

        @Override
        protected String getRequestAction() {
            return "workflow_instance_do_list";
        }

        @Override
        protected Class<?> getNextActivity(boolean isEdit) {
            return PropertyRepairDetailActivity.class;
        }
    }

    /** One row a step: its ACTIVITY_UUID. */
    public static class Rows extends BaseQuickAdapter<BaseListModel, BaseViewHolder> {
        public Rows(List<BaseListModel> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseListModel item) {
            helper.setText(android.R.id.text1, item.getACTIVITY_UUID());
        }
    }
}
