package com.qualevio.pickuppartnerandroid

import backend.BackendStandIn
import org.junit.AfterClass
import org.junit.BeforeClass

/** Tests of the running app: the backend stand-in is up before the app's graph builds its Retrofit, which reads its address. */
abstract class BackendStandInTest {
    companion object {
        lateinit var backend: BackendStandIn

        @BeforeClass @JvmStatic
        fun startBackend() { backend = BackendStandIn.start() }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
