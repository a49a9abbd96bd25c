/*
 * Wraps a java.lang.Class as a KClass and answers name and instance queries without Kotlin
 * reflection. The static map c is built once when the class is initialized, and d uses it to send
 * instance checks on those function interface types to j_2.isFunctionOfArity. getQualifiedName and
 * getSimpleName handle anonymous, local and array classes separately, and otherwise look a name up
 * through f_2 before falling back to the Java name. equals and hashCode both work on the result of
 * ContentOpener.toObjectClass.
 */
package kotlin.jvm.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.m_2;
import kotlin.collections.n_2;
import kotlin.collections.w_2;
import kotlin.reflect.KClass;
import kotlin.text.l_2;

import function.Action;
import function.DialogPresenter;
import function.Function2;
import function.Function3;
import function.Function4;
import function.Function5;
import function.Function6;
import function.Function7;

import content.ContentOpener;

public final class ClassReference implements KClass, a_2 {
    // Function interface class -> its arity
    public static final Map c;
    public final Class jClass;

    static {
        // List order sets each arity: Action sits at index 0 and maps to 0, DialogPresenter maps
        // to 1, Function2 to 2, and so on down the list.
        Iterable iterable = (Iterable)m_2.J(new Class[] {Action.class, DialogPresenter.class, Function2.class, Function3.class, Function4.class, Function5.class, Function6.class, Function7.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class, FunctionImpl.class});
        Collection collection = (Collection)(new ArrayList(n_2.N(iterable, 10)));
        int index = 0;
        Iterator iterator = iterable.iterator();
        Object element;
        while(iterator.hasNext()) {
            element = iterator.next();
            int next = index + 1;
            // index starts at 0 and rises by one per element, so with this fixed list this branch
            // is not taken.
            if (index < 0) {
                m_2.M();
                throw null;
            }

            Class type = (Class)element;
            Pair pairVal = new Pair(type, index);
            collection.add(pairVal);
            index = next;
        }

        c = w_2.G((List)collection);
    }

    public ClassReference(Class jClass) {
        super();
        // Calling getClass() on a null jClass throws NullPointerException, so a ClassReference is
        // never built around null.
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public final Class a() {
        return this.jClass;
    }

    public final String getQualifiedName() {

        Class cls = this.jClass;

        cls.getClass();

        String name;
        // Anonymous and local classes get null here.
        if (!cls.isAnonymousClass() && !cls.isLocalClass()) {
            if (cls.isArray()) {
                Class componentType = cls.getComponentType();

                // For a primitive component, a non-null name from f_2.b gets Array appended.
                // Object arrays, and primitives that f_2.b gives no name for, all return
                // kotlin.Array.
                if (componentType.isPrimitive()) {

                    name = f_2.b(componentType.getName());
                    if (name != null) {
                        return name.concat("Array");
                    }
                }
                return "kotlin.Array";
            } else {
                String kLang = f_2.b(cls.getName());
                // When f_2.b gives null, the Java canonical name is used instead.
                return kLang == null ? cls.getCanonicalName() : kLang;
            }
        } else {
            return null;
        }
    }

    public final String getSimpleName() {

        Class cls = this.jClass;

        cls.getClass();
        String enclColl;

        // Anonymous classes get a null simple name.
        if (cls.isAnonymousClass()) {
            return null;
        } else if (cls.isLocalClass()) {
            String totName = cls.getSimpleName();
            Method originating = cls.getEnclosingMethod();

            // The enclosing method is tried first and then the enclosing constructor. In either
            // case that member's name plus $ goes to l_2.n0 together with the simple name.
            if (originating != null) {
                Method originated = originating;
                String methodName = originated.getName();
                String pattern = methodName + "$";
                return l_2.n0(totName, pattern, totName);
            } else {
                Constructor enclosingConstructor = cls.getEnclosingConstructor();
                if (enclosingConstructor != null) {
                    String constructorName = enclosingConstructor.getName();
                    String pattern = constructorName + "$";
                    return l_2.n0(totName, pattern, totName);
                } else {
                    int dollarIndex = l_2.Y((CharSequence)totName, '$', 0, 6);
                    // When dollarIndex is -1 the simple name is returned whole; otherwise only the
                    // text after that position is kept.
                    return dollarIndex == -1 ? totName : totName.substring(dollarIndex + 1, totName.length());
                }
            }
        } else if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            // A primitive component takes its name from f_2.e with Array appended, when f_2.e
            // gives one; every other array is just Array.
            if (componentType.isPrimitive()) {
                enclColl = f_2.e(componentType.getName());
                if (enclColl != null) {
                    return enclColl.concat("Array");
                }
            }

            return "Array";
        } else {

            enclColl = f_2.e(cls.getName());
            if (enclColl == null) {
                // When f_2.e has no name for the class, the Java simple name is used.
                enclColl = cls.getSimpleName();

            }
            return enclColl;
        }
    }

    /**
     * Function interface types are checked by arity through j_2.isFunctionOfArity. isInstance is always false on a
     * primitive Class, so primitives are mapped through h_2.a and toObjectClass first. A null
     * value fails both paths.
     */
    public final boolean d(Object value) {

        Class cls = this.jClass;
        cls.getClass();
        Map map = ClassReference.c;
        map.getClass();
        // A hit in c means jClass is one of the listed function interfaces, and the stored index
        // is the arity to check.
        Number cls1 = (Number)map.get(cls);
        return cls1 != null ? j_2.isFunctionOfArity(cls1.intValue(), value) : (cls.isPrimitive() ? ContentOpener.toObjectClass(h_2.a(cls)) : cls).isInstance(value);
    }

    @Override
    public final boolean equals(Object other) {

        // Only another ClassReference can be equal, so a KClass of any other kind is unequal even
        // when it wraps the same Class.
        return other instanceof ClassReference && ContentOpener.toObjectClass(this).equals(ContentOpener.toObjectClass((KClass)other));
    }

    @Override
    public final int hashCode() {
        // Hashes the same value that equals compares, so equal references get equal hash codes.
        return ContentOpener.toObjectClass(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }
}
