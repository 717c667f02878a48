package com.pelvatix.mendianbao.v3.base.util.bugfix

import java.lang.reflect.Field

/**
 * Reads and writes declared fields of an object or its superclasses; failures give null / false.
 */
object Reflection {

    fun getFieldValue(obj: Any, name: String): Any? {
        val field = findField(obj.javaClass, name) ?: return null
        return try {
            field.get(obj)
        } catch (e: Exception) {
            null
        }
    }

    fun setFieldValue(obj: Any, name: String, value: Any?): Boolean {
        val field = findField(obj.javaClass, name) ?: return false
        return try {
            field.set(obj, value)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun findField(start: Class<*>, name: String): Field? {
        var clazz: Class<*>? = start
        while (clazz != null) {
            try {
                return clazz.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                clazz = clazz.superclass
            }
        }
        return null
    }
}
