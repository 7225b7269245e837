package presenter

import d5.TextNotification

/** A tip push (push_tip), shown as text. */
class TipPushPresenter : TextNotification()
