/*
 * Lets package mvi use base.BaseMVIActivity unqualified, with the same four type parameters.
 */
package mvi

typealias BaseMVIActivity<INTENT, STATE, EVENT, VM> = base.BaseMVIActivity<INTENT, STATE, EVENT, VM>
