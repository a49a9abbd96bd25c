package mutex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The mutex groups a plugin view model belongs to; VMTBaseViewModel reads it at run time to index
 * the view model's class under each group name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MutexGroup {
    /**
     * Needs RUNTIME retention so VMTBaseViewModel can read it. One class may list several groups.
     */
    String[] groupName();
}
