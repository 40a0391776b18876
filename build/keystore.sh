#!/bin/bash
# Makes the TLS key pair of the stand-in server (stubs/fm/huisheng/fig/stub) for the app's API hosts
# once: the file is the server's key store and the test JVM's trust store (password changeit).
[ -f "$1" ] && exit 0
mkdir -p "$(dirname "$1")"
exec keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 \
	-dname CN=app-server.example \
	-ext SAN=dns:app-server.example,dns:app-backend.example,dns:backend.example,dns:server.example,dns:app.example \
	-storetype JKS -keystore "$1" -storepass changeit -keypass changeit
