#!/bin/sh
# Starts the stub server (stubs/server/stub_server.py) on 127.0.0.1 port 80 (HTTP) and 443 (HTTPS).
# Run as root (ports below 1024). Generated files (certificate, truststore, pid, log) go under
# target/stubs/ and are made once.
#
# Point the app's JVM (Robolectric test/run) at it with these system properties:
#   -Djdk.net.hosts.file=stubs/hosts
#   -Djavax.net.ssl.trustStore=target/stubs/truststore.jks
#   -Djavax.net.ssl.trustStorePassword=changeit
# (paths relative to the repository root; stubs/hosts maps every host name the code uses to 127.0.0.1).
set -e
cd "$(dirname "$0")/.."
OUT=target/stubs
mkdir -p "$OUT"
PIDFILE="$OUT/server.pid"

if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then
    echo "stub server already running (pid $(cat "$PIDFILE"))"
    exit 0
fi

# Self-signed certificate for the https hosts the code names, and a truststore holding it.
if [ ! -f "$OUT/truststore.jks" ]; then
    SAN="DNS:localhost,IP:127.0.0.1"
    for h in $(grep -rhoE 'https://[a-zA-Z0-9._-]+' src/main/java stubs/java 2>/dev/null | sed 's#https://##' | sort -u); do
        SAN="$SAN,DNS:$h"
    done
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=stub-server" \
        -addext "subjectAltName=$SAN" -keyout "$OUT/server.key" -out "$OUT/server.crt" 2>/dev/null
    rm -f "$OUT/truststore.jks"
    keytool -importcert -noprompt -alias stub-server -file "$OUT/server.crt" \
        -keystore "$OUT/truststore.jks" -storetype JKS -storepass changeit >/dev/null 2>&1
fi

python3 stubs/server/stub_server.py --http 80 --https 443 \
    --cert "$OUT/server.crt" --key "$OUT/server.key" >"$OUT/server.log" 2>&1 &
echo $! > "$PIDFILE"

# Wait until it answers.
i=0
while [ $i -lt 50 ]; do
    if python3 -c "import urllib.request,sys; urllib.request.urlopen('http://127.0.0.1/ping', timeout=1)" 2>/dev/null; then
        echo "stub server up (pid $(cat "$PIDFILE"))"
        exit 0
    fi
    if ! kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then
        break
    fi
    i=$((i + 1))
    sleep 0.2
done
echo "stub server did not start; see $OUT/server.log" >&2
cat "$OUT/server.log" >&2
exit 1
