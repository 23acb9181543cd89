/*
 * Declares a suspending store that saves one Int and reads it back.
 */
package statistics.flow

interface StatTypeStore {

    suspend fun saveLastShowStatType(showType: Int)

    suspend fun getLastShowStatType(): Int

}
