package app.recommendation

/** One suggested title of the recommendation questions (GET ott recommended questions). */
typealias QuestionBaseResponse = com.pellenex.freelivetv.movies.models.recommendation.RecommendQuestionsItem
