package app.article.detail

import app.forum.data.MemberPrediction

/** PredictionsAdapter2 reads a row's market as a property: true for the international section. */
val MemberPrediction.isInternational: Boolean
    @JvmName("isInternationalRow") get() = isInternational()
