package app.suppress

import java.lang.reflect.Method

object SuppressedAccess {
    /**
     * Null when Throwable has no public addSuppressed taking a single Throwable, so callers must
     * check.
     */
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
    }

    // Looked up like addSuppressed, but the result is never used.
    private val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "getSuppressed"
    }

}
