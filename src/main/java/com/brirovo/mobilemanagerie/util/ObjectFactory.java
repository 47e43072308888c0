package com.brirovo.mobilemanagerie.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ObjectFactory {

	public Object newInstance2(String className, Object[] args,Class[] argsClass)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		Class newoneClass = Class.forName(className);
		Object retObj = null;
		if (args == null) {
			retObj = newoneClass.newInstance();
		} else {
			Constructor cons = newoneClass.getConstructor(argsClass);
			retObj = cons.newInstance(args);
		}
		return retObj;
	}
}
