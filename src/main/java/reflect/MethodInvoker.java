/*
 * Wraps a class and a receiver so methods can be called by name through reflection and chained.
 * callMethod derives argument types from the runtime arguments, tries an exact public lookup, then
 * declared methods up the superclass chain, then findSimilarMethod's looser match, and
 * invokeMethod runs the chosen method. Each call returns a new MethodInvoker around the result, or
 * around the receiver for void methods, and failures surface as ReflectException. Equality,
 * hashing and text all come from the receiver.
 */
package reflect;

import com.tencent.tpns.reflecttools.ReflectException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class MethodInvoker
{
	public final Class<?> type;
	public final Object receiver;

	public MethodInvoker(Class<?> type, Object receiver)
	{
		this.type = type;
		this.receiver = receiver;
	}

	/**
	 * Matches on name, parameter count and assignability after boxing both sides, with
	 * NullArgument accepting any type; for example a method taking int matches an Integer argument
	 * because both map to Integer.
	 */
	public static boolean isMatchingMethod(Method method, String name, Class<?>[] paramTypes)
	{
		if (method.getName().equals(name))
		{
			Class<?>[] methodTypes = method.getParameterTypes();
			if (methodTypes.length == paramTypes.length)
			{
				for (int i = 0; i < paramTypes.length; i++)
				{
					// A null argument matches any parameter type
					if (paramTypes[i] == NullArgument.class)
					{
						continue;
					}
					if (!wrapPrimitive(methodTypes[i]).isAssignableFrom(wrapPrimitive(paramTypes[i])))
					{
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * The receiver is the Class object itself, which suits static methods since invoke ignores the
	 * receiver for them.
	 */
	public static MethodInvoker forClassName(String className)
	{
		try
		{
			Class<?> type = Class.forName(className);
			return new MethodInvoker(type, type);
		} catch (Throwable e)
		{
			throw new ReflectException(e);
		}
	}

	public static MethodInvoker invokeMethod(Method method, Object receiver, Object... values)
	{
		try
		{
			if (method != null)
			{
				// Non-public methods, or public methods of non-public classes, are made accessible
				// before invoking.
				if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isPublic(method.getDeclaringClass().getModifiers()))
				{
					if (!method.isAccessible())
					{
						method.setAccessible(true);
					}
				}
			}
			if (method.getReturnType() == Void.TYPE)
			{
				method.invoke(receiver, values);
				// For void methods the receiver is wrapped again so calls can continue on it; a
				// null receiver gets type Object.
				return new MethodInvoker(receiver != null ? receiver.getClass() : Object.class, receiver);
			}
			Object result = method.invoke(receiver, values);
			return new MethodInvoker(result != null ? result.getClass() : Object.class, result);
		} catch (Throwable e)
		{
			throw new ReflectException(e);
		}
	}

	/**
	 * Returns the boxed class for each primitive, including void, and passes other classes, or
	 * null, through unchanged.
	 */
	public static Class<?> wrapPrimitive(Class<?> primitiveType)
	{
		if (primitiveType == null)
		{
			return null;
		}
		if (primitiveType.isPrimitive())
		{
			if (Boolean.TYPE == primitiveType)
			{
				return Boolean.class;
			}
			if (Integer.TYPE == primitiveType)
			{
				return Integer.class;
			}
			if (Long.TYPE == primitiveType)
			{
				return Long.class;
			}
			if (Short.TYPE == primitiveType)
			{
				return Short.class;
			}
			if (Byte.TYPE == primitiveType)
			{
				return Byte.class;
			}
			if (Double.TYPE == primitiveType)
			{
				return Double.class;
			}
			if (Float.TYPE == primitiveType)
			{
				return Float.class;
			}
			if (Character.TYPE == primitiveType)
			{
				return Character.class;
			}
			if (Void.TYPE == primitiveType)
			{
				return Void.class;
			}
		}
		return primitiveType;
	}

	public final MethodInvoker callMethod(String name, Object... arguments)
	{
		Object receiver = this.receiver;
		Class<?>[] types = new Class[arguments.length];
		for (int i = 0; i < arguments.length; i++)
		{
			Object value = arguments[i];
			types[i] = value == null ? NullArgument.class : value.getClass();
		}
		try
		{
			Class<?> clazz = type;
			Method method;
			try
			{
				// Runtime argument classes are boxed, so calling foo(5) looks up foo(Integer); a
				// method declared foo(int) fails both exact lookups and is then found by
				// findSimilarMethod.
				method = clazz.getMethod(name, types);
			} catch (NoSuchMethodException ex)
			{
				// Walks from the class up through its superclasses so non-public and inherited
				// declared methods are found; reaching the top throws to start the looser search.
				do
				{
					try
					{
						method = clazz.getDeclaredMethod(name, types);
						break;
					} catch (NoSuchMethodException e)
					{
						clazz = clazz.getSuperclass();
						if (clazz == null)
						{
							throw new NoSuchMethodException();
						}
					}
				} while (true);
			}
			return invokeMethod(method, receiver, arguments);
		} catch (NoSuchMethodException ignored)
		{
			try
			{
				return invokeMethod(findSimilarMethod(name, types), receiver, arguments);
			} catch (NoSuchMethodException e)
			{
				throw new ReflectException(e);
			}
		}
	}

	/**
	 * Checks public methods first, then each class's declared methods up the chain, returning the
	 * first match; since method array order is unspecified, which overload wins among several
	 * matches is not defined.
	 */
	public final Method findSimilarMethod(String name, Class<?>[] paramTypes) throws NoSuchMethodException
	{
		Class<?> clazz = type;
		Method[] methods = clazz.getMethods();
		for (Method method : methods)
		{
			if (isMatchingMethod(method, name, paramTypes))
			{
				return method;
			}
		}
		do
		{
			Method[] methodDeclared = clazz.getDeclaredMethods();
			for (Method declared : methodDeclared)
			{
				if (isMatchingMethod(declared, name, paramTypes))
				{
					return declared;
				}
			}
			clazz = clazz.getSuperclass();
		} while (clazz != null);
		throw new NoSuchMethodException(new StringBuilder("No similar method ").append(name).append(" with params ").append(Arrays.toString(paramTypes))
				.append(" could be found on type ").append(type).append(".").toString());
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (obj instanceof MethodInvoker)
		{
			MethodInvoker other = (MethodInvoker) obj;
			return receiver.equals(other.receiver);
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		return receiver.hashCode();
	}

	@Override
	public final String toString()
	{
		return receiver.toString();
	}
}
