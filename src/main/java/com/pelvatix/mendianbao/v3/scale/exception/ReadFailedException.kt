/*
 * Unchecked exception with no message or cause, known only by its type.
 */
package com.pelvatix.mendianbao.v3.scale.exception

class ReadFailedException : RuntimeException()
