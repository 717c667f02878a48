/*
 * Unchecked, messageless exception that the reading use case emits when it has no service manager
 * or scale service.
 */
package com.pelvatix.mendianbao.v3.scale.exception

class ScaleNotInitializedException : RuntimeException()
