package app.ui.components

/**
 * 添加 / 编辑常用地址
 */
enum class AddEditMode {
    ADD,
    EDIT
}
