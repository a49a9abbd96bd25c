package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Block run by collectWithContextUndispatched: the operator collects into the given collector.
private suspend fun ChannelFlowOperator<*>.collectWithContextUndispatched(collector: FlowCollector<*>) {
    // Delegates to e with the same collector; no context switch or dispatch happens here.
    e(collector)
}
