package state

/** A flag shared by the listeners of one group load: whether any requester delivered an ad. */
class BooleanHolder(var value: Boolean = false)
