package ui.binding

/** The market title bar of a predictions table (predictions_table_header): the adapters' and panels' name for it. */
typealias AllianceTabBinding = PredictionsTableHeaderBinding
