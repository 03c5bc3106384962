/*
 * Fills one project-docking row from a ProjectDockingModel by writing TITLE, TYPENAME and
 * CLASSIFICATION into three text views. CREATE_ID is not shown in the row.
 */
package cn.com.calvera.jayfai.module.home.adapter

import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.module.home.model.ProjectDockingModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 圈子里的项目对接列表
 */
class ProjectDockingAdapter(data: MutableList<ProjectDockingModel>?) : BaseQuickAdapter<ProjectDockingModel, BaseViewHolder>(R.layout.layout_item_project_docking, data) {

    override fun convert(helper: BaseViewHolder, item: ProjectDockingModel) {
        helper.setText(R.id.tv_title, item.TITLE)
            .setText(R.id.tv_type, item.TYPENAME)
            .setText(R.id.tv_classification, item.CLASSIFICATION)
    }
}
