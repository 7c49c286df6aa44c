package app.norvinia.models
