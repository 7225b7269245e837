/*
 * Models a request outcome as Loading, Success with data, or Error with an ErrorInfo. async and
 * asyncLocal run a suspend block on the IO dispatcher and wrap its value or thrown exception into
 * a Result, differing only in the codes they report.
 */
package app.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 对网络请求的简单抽象(没有区分加载域错误域逻辑错误)
 */
sealed class Result<out T : Any> {
    object Loading : Result<Nothing>()
    /**
     * Equality and hashCode depend only on data, so two Successes holding equal data compare
     * equal.
     */
    class Success<out T : Any>(val data: T ) : Result<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String = "Success(data=$data)"
    }
    class Error(val error: ErrorInfo) : Result<Nothing>(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString():String {
            return "Error(error=$error)"
        }
    }

    override fun toString(): String  = when(this){
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[error=$error]"
        Loading -> "Loading"
    }

}

suspend fun <T : Any> async(g:suspend() ->T):  Result<T>{
  return withContext(Dispatchers.IO) {
    try {
       val data:T? = g.invoke()
      if(data != null){
          Result.Success<T>(data)
      }else{
          // A null value, still possible from platform types despite T : Any, maps to
          // UNKNOWN_ERROR with code 0.
          Result.Error(ErrorInfo.UNKNOWN_ERROR)
      }
    }catch (e:Exception){
       e.printStackTrace()
      e.toString()
      // Exceptions become code 3 with their message, or "unknow" if they have none.
      Result.Error(ErrorInfo(3,e.message ?: "unknow"))
    }
  }
}

suspend fun  <T: Any>asyncLocal(g:suspend() ->T?): Result<T> {
    return withContext(Dispatchers.IO) {
      try {
        val data:T? = g.invoke()
        if(data == null)
            // Here null counts as missing data with code 1, and exceptions below also report code
            // 1.
            Result.Error(ErrorInfo(1, "no data find"))
        else
            Result.Success<T>(data)
      }catch (e:Exception){
        e.printStackTrace()
        Result.Error(ErrorInfo(1,e.message ?: "unknow"))
      }
    }
}
