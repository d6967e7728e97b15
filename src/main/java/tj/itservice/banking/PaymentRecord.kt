package tj.itservice.banking

/**
 * One drawer menu entry (ITSCore.menuItems, DrawerMenuAdapter): the shown label, the icon's
 * drawable id, and the tag that MainActivity's menu handler switches on.
 */
data class PaymentRecord(val label: String, val kind: Int, val textData: String)
