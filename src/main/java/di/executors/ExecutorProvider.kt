package di.executors

import com.google.firebase.components.ComponentContainer as OttPlatformBinding
import app.auth.ApiClientFactory
import com.google.firebase.annotations.concurrent.Background as BackgroundQualifier
import com.google.firebase.annotations.concurrent.Blocking as BlockingQualifier
import com.google.firebase.annotations.concurrent.Lightweight as LightweightQualifier
import com.google.firebase.annotations.concurrent.UiThread as SportsListType
import com.google.firebase.components.ComponentContainer as ComponentRegistry
import com.google.firebase.components.Qualified as QualifiedType
import java.util.concurrent.Executor

// Each instance wraps the executor registered under one qualifier.
class ExecutorProvider(@JvmField val kind: Int) : ComponentFactory {
    /**
     * Any kind other than 0, 1 or 2 falls back to the SportsListType executor, so kind 3 and
     * unknown values resolve the same way. The registry must be an OttPlatformBinding or the cast
     * throws.
     */
    override fun create(registry: ComponentRegistry): Any = when (kind) {
        0 -> ApiClientFactory.dispatcherOf(
            (registry as OttPlatformBinding).get(QualifiedType(BackgroundQualifier::class.java, Executor::class.java)) as Executor
        )
        1 -> ApiClientFactory.dispatcherOf(
            (registry as OttPlatformBinding).get(QualifiedType(LightweightQualifier::class.java, Executor::class.java)) as Executor
        )
        2 -> ApiClientFactory.dispatcherOf(
            (registry as OttPlatformBinding).get(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor
        )
        else -> ApiClientFactory.dispatcherOf(
            (registry as OttPlatformBinding).get(QualifiedType(SportsListType::class.java, Executor::class.java)) as Executor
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
