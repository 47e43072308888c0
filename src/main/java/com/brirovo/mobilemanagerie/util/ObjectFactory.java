/*
 * Creates an object from a fully qualified class name through reflection; DatabaseHelper uses it
 * to build table classes.
 */
package com.brirovo.mobilemanagerie.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ObjectFactory {

	public Object newInstance(String className, Object[] args,Class[] argsClass)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		Class clazz = Class.forName(className);
		Object instance = null;
		// null args selects the no-argument constructor. Otherwise argsClass must exactly match
		// the parameter types of a public constructor, and any lookup or construction failure
		// propagates to the caller.
		if (args == null) {
			instance = clazz.newInstance();
		} else {
			Constructor constructor = clazz.getConstructor(argsClass);
			instance = constructor.newInstance(args);
		}
		return instance;
	}
}
