/*
 * Singleton line marking where the paper is cut within a job.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

object Cut : Line(), Serializable
