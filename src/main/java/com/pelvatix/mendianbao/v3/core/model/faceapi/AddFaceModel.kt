/*
 * Immutable value holding only one user id string.
 */
package com.pelvatix.mendianbao.v3.core.model.faceapi

data class AddFaceModel(
        val userId: String
)
