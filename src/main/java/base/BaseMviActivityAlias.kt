/*
 * Spells BaseMVIActivity with other capitalization; all four type parameters pass through
 * unchanged.
 */
package base

typealias BaseMviActivity<INTENT, STATE, EVENT, VM> = BaseMVIActivity<INTENT, STATE, EVENT, VM>
