package app.lambdas

import app.richtext.RichArgBuilder

/**
 * The call form SwitchLambda's text builders use (ids 13, 17, 18, 21). The R8 build kept one flag,
 * RichArg.bold: a flagged argument (`italic = true` at the callers) is the emphasised one.
 */
internal fun RichArgBuilder.append(value: String, italic: Boolean = false) =
    RichArgBuilder.add(this, value, if (italic) 0 else 2)
