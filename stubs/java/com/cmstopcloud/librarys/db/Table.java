// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls. ORM annotation: the table an entity is stored in.
package com.cmstopcloud.librarys.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
