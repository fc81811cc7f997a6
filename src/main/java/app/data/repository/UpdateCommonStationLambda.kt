package app.data.repository
