package app.ui.components

/**
 * 添加/编辑弹窗的模式
 */
enum class ActionType {
    ADD,
    EDIT
}
