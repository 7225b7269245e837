package vip

/** Something a VIP user may use without spending an item: the paint props implement it. */
interface VipInfo
