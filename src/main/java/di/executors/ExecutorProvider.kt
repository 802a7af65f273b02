package di.executors

import com.google.firebase.components.ComponentContainer
import app.auth.ApiClientFactory
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

// Each instance wraps the executor registered under one qualifier.
class ExecutorProvider(@JvmField val kind: Int) : ComponentFactory {
    /**
     * Any kind other than 0, 1 or 2 falls back to the UiThread executor, so kind 3 and
     * unknown values resolve the same way. The registry must be a ComponentContainer or the cast
     * throws.
     */
    override fun create(registry: ComponentContainer): Any = when (kind) {
        0 -> ApiClientFactory.dispatcherOf(
            (registry as ComponentContainer).get(Qualified(Background::class.java, Executor::class.java)) as Executor
        )
        1 -> ApiClientFactory.dispatcherOf(
            (registry as ComponentContainer).get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
        )
        2 -> ApiClientFactory.dispatcherOf(
            (registry as ComponentContainer).get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
        )
        else -> ApiClientFactory.dispatcherOf(
            (registry as ComponentContainer).get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
        )
    }

    /**
     * Shared instances, one per qualifier; each kind value matches a branch of create.
     */
    companion object {
        @JvmField
        val backgroundExecutor = ExecutorProvider(0)
        @JvmField
        val lightweightExecutor = ExecutorProvider(1)
        @JvmField
        val blockingExecutor = ExecutorProvider(2)
        @JvmField
        val legacyExecutor = ExecutorProvider(3)
    }
}
