package ca.renbedor.app.common.adapter
