/*
 * Declares a job type that joins BaseJob and wh.a_2 and adds no members of its own.
 */
package coroutine.api

interface CombinedJob<R> : BaseJob<R>, wh.a_2<R>
