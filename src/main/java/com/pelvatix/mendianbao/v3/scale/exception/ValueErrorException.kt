/*
 * Unchecked exception whose only content is the message given to its constructor.
 */
package com.pelvatix.mendianbao.v3.scale.exception

class ValueErrorException(message: String) : RuntimeException(message)
