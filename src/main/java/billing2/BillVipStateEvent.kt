package billing2

/**
 * Posted when the user's VIP state changes, so lists can redraw their locks.
 */
class BillVipStateEvent
