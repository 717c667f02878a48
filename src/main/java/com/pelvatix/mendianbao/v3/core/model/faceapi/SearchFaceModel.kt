package com.pelvatix.mendianbao.v3.core.model.faceapi

data class SearchFaceModel(
        val faceToken: String,
        val faces: List<Face>
) {
    /**
     * A missing score maps to 0, so such a face never qualifies.
     */
    data class Face(
            val groupId: String,
            val score: Float,
            val userId: String,
            val userInfo: String
    )

    // Only the best match counts, and only when it scores above 80
    fun findQualifiedFace(): Face? =
            if (faces.isNotEmpty() && faces.first().score > 80) faces.first() else null
}
