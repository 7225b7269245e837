/*
 * Event that carries a splash loading progress percentage and a duration, with shared preset
 * instances from 0 to 100 percent.
 */
package events.splash

data class PaintLoadDataEvent(val progress : Int,val duration : Long){
    companion object {
        /**
         * These getters give Java callers the preset fields by name and return the same shared
         * instances.
         */
        fun getZERO(): PaintLoadDataEvent {
            return ZERO
        }
        fun getSEVENTY_PERCENT(): PaintLoadDataEvent {
            return SEVENTY_PERCENT
        }
        fun getSEVENTY_FIVE_PERCENT(): PaintLoadDataEvent {
            return SEVENTY_FIVE_PERCENT
        }
        fun getEIGHTY_PERCENT(): PaintLoadDataEvent {
            return EIGHTY_PERCENT
        }
        fun getNINETY_PERCENT(): PaintLoadDataEvent {
            return NINETY_PERCENT
        }
        fun getFULL(): PaintLoadDataEvent {
            return FULL
        }
        @JvmField val ZERO = PaintLoadDataEvent(0, 0)
        /**
         * The 70 percent step has the longest duration, 7000; the later steps use 500 and the
         * final step uses 100.
         */
        @JvmField val SEVENTY_PERCENT = PaintLoadDataEvent(70, 7000)
        @JvmField val SEVENTY_FIVE_PERCENT = PaintLoadDataEvent(75, 500)
        @JvmField val EIGHTY_PERCENT = PaintLoadDataEvent(80, 500)
        @JvmField val NINETY_PERCENT = PaintLoadDataEvent(90, 500)
        @JvmField val FULL = PaintLoadDataEvent(100, 100)
    }
}
