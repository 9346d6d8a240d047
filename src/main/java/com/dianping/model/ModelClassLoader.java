package com.dianping.model;

/**
 * Loads a parcelled model's classes with the loader of the model class.
 */
public class ModelClassLoader extends ClassLoader {
    public ModelClassLoader(Class<?> modelClass) {
        super(modelClass.getClassLoader());
    }
}
