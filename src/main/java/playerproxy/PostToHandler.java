package playerproxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks player methods that are posted to the handler thread instead of being called directly.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PostToHandler {
}
