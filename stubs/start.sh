#!/usr/bin/env bash
# Starts the backend stand-in (stubs/LoanApiStub.java) on localhost in the background, after making
# its self-signed localhost certificate in stubs/run/localhost.p12 if missing; the app's JVM trusts
# that file through javax.net.ssl.trustStore. Writes stubs/run/stub.pid and stubs/run/stub.log.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p stubs/run
if [ ! -f stubs/run/localhost.p12 ]; then
  keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost -keystore stubs/run/localhost.p12 -storetype PKCS12 -storepass changeit -keypass changeit
fi
java stubs/LoanApiStub.java "${STUB_PORT:-8443}" > stubs/run/stub.log 2>&1 &
echo $! > stubs/run/stub.pid
for i in $(seq 1 100); do
  grep -q Listening stubs/run/stub.log && exit 0
  sleep 0.2
done
cat stubs/run/stub.log >&2
exit 1
