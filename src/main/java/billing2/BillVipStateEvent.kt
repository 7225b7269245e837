package billing2

/** Posted when the user's VIP state changes; screens reload to show or drop locks and ads. */
class BillVipStateEvent
