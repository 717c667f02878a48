/*
 * Immutable value holding only one user id string.
 */
package com.pelvatix.mendianbao.v3.core.model.faceapi

data class UpdateFaceModel(
        val userId: String
)
