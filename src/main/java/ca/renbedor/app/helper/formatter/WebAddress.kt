package ca.renbedor.app.helper.formatter

val String.webUrl: String
    get() = if (!this.startsWith("http", ignoreCase = true)) "https://$this" else this
