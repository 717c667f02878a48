package com.pelvatix.mendianbao.v3.core.print.builder

/**
 * Marks the classes and interfaces that make up the print DSL (contents, rows).
 */
@Target(AnnotationTarget.CLASS)
annotation class TagMarker
