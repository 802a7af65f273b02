package app.adapter

/** What a tab binding (CategoryTabBinding.setTabModel) is bound to: the strip the tab belongs to. */
interface BindingTabModel
